/*
 * A runtime field annotation read by DbUtils: id marks the primary key column, and auto marks an
 * autoincrement key that insert leaves out.
 */
package com.ats.app.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段的列属性：id 为主键，auto 为自增（插入时不写入）
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
	boolean id() default false;

	boolean auto() default false;
}
