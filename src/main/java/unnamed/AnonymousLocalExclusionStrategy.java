/*
 * Gson exclusion strategy that skips every class, and every field whose declared type, is
 * anonymous or local, except enum types; both callbacks share one static test.
 */
package unnamed;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class AnonymousLocalExclusionStrategy
implements ExclusionStrategy {
    public AnonymousLocalExclusionStrategy() {
    }

    @Override
    public final boolean shouldSkipField(FieldAttributes f) {
        return AnonymousLocalExclusionStrategy.isSkippedClass(f.getDeclaredClass());
    }

    @Override
    public final boolean shouldSkipClass(Class<?> clazz) {
        return AnonymousLocalExclusionStrategy.isSkippedClass(clazz);
    }

    /**
     * 非Enum类型的匿名类或局部类需要跳过
     */
    private static boolean isSkippedClass(Class<?> clazz) {
        // The enum check comes first because an enum constant with a body is itself an anonymous
        // class, so it would otherwise be dropped.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }
}
