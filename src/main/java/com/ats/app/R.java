package com.ats.app;

public final class R {
}
