/*
 * Maps annotated entity classes to SQLite tables by reflection. One static instance, tied to the
 * application context, holds a single writable database. Every query, insert or delete first calls
 * checkTable, which issues CREATE TABLE IF NOT EXISTS once per class per instance, with columns
 * named after the entity's instance fields. Rows are read back by creating the entity through its
 * no-argument constructor and setting each field whose column exists and is not NULL. createTable
 * separately runs a semicolon-separated SQL script from a raw resource inside one transaction.
 */
package com.ats.app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ats.app.common.Constants;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.DbOpenHelper;

/**
 * 本地数据库工具：按 @Table/@Column 注解把实体存入 SQLite，实体表在首次使用时创建
 */
public class DbUtils {
	private static DbUtils instance;

	private final Context context;
	private final SQLiteDatabase db;
	// 本实例已确认存在的表
	private final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

	private DbUtils(Context context) {
		this.context = context;
		this.db = new DbOpenHelper(this, context, Constants.DATABASE_NAME).getWritableDatabase();
	}

	public static synchronized DbUtils create(Context context) {
		Context app = context.getApplicationContext();
		// A new instance, with its own database connection, is built only when none exists or a
		// different application context arrives; otherwise the same one is reused.
		if (instance == null || instance.context != app) {
			instance = new DbUtils(app);
		}
		return instance;
	}

	/**
	 * 执行 raw 资源中的 SQL 脚本（以分号分隔的多条语句）
	 */
	public static void createTable(SQLiteDatabase db, int rawResId, Context ctx) {
		String script;
		try {
			InputStream in = ctx.getResources().openRawResource(rawResId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			script = out.toString("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException("读取数据库脚本失败", e);
		}
		// All statements commit together: an exception from execSQL skips
		// setTransactionSuccessful, so endTransaction rolls every statement back.
		db.beginTransaction();
		try {
			// The script may use semicolons only as statement separators, since the split cuts at
			// each one. Blank pieces, such as the text after the last semicolon, are skipped.
			for (String sql : script.split(";")) {
				if (sql.trim().length() > 0) {
					db.execSQL(sql);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public <T> List<T> queryAll(Class<T> clazz) {
		return query(clazz, null, null, null);
	}

	public <T> List<T> queryList(Class<T> clazz, WhereBuilder where) {
		return query(clazz, where.getSelection(), where.getArgs(), null);
	}

	/**
	 * The where string is passed as the raw selection with no bound arguments, and at most limit
	 * rows are returned.
	 */
	public <T> List<T> queryFrist(Class<T> clazz, String where, int limit) {
		return query(clazz, where, null, String.valueOf(limit));
	}

	public <T> List<T> queryFrist(Class<T> clazz, int limit) {
		return query(clazz, null, null, String.valueOf(limit));
	}

	/**
	 * Returns the first matching row, or null when nothing matches.
	 */
	public <T> T queryFrist(Class<T> clazz, WhereBuilder where) {
		List<T> list = query(clazz, where.getSelection(), where.getArgs(), "1");
		return list.isEmpty() ? null : list.get(0);
	}

	public void insert(Object entity) {
		Class<?> clazz = entity.getClass();
		checkTable(clazz);
		ContentValues values = new ContentValues();
		try {
			for (Field field : fields(clazz)) {
				Column column = field.getAnnotation(Column.class);
				// Autoincrement key fields are left out so that SQLite assigns the key value.
				if (column != null && column.auto()) {
					continue;
				}
				Object value = field.get(entity);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Date) {
					values.put(field.getName(), ((Date) value).getTime());
				} else if (value instanceof Float || value instanceof Double) {
					values.put(field.getName(), ((Number) value).doubleValue());
				} else if (value instanceof Number) {
					values.put(field.getName(), ((Number) value).longValue());
				} else {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		// SQLiteDatabase.insert reports a constraint failure, such as a duplicate primary key, by
		// returning -1 rather than throwing. The return value is not read here, so such a row is
		// simply not written.
		db.insert(tableName(clazz), null, values);
	}

	/**
	 * 删除实体表中的全部数据
	 */
	public void delete(Class<?> clazz) {
		checkTable(clazz);
		db.delete(tableName(clazz), null, null);
	}

	private <T> List<T> query(Class<T> clazz, String selection, String[] args, String limit) {
		checkTable(clazz);
		List<T> list = new ArrayList<T>();
		Field pk = primaryKey(clazz);
		// Tables with an autoincrement key come back newest first. For example, MessageInfo orders
		// by _id DESC, so queryFrist(MessageInfo.class, 1) yields the last inserted message. Other
		// tables use SQLite's unspecified row order.
		String orderBy = (pk != null && pk.getAnnotation(Column.class).auto()) ? pk.getName() + " DESC" : null;
		Cursor cursor = db.query(tableName(clazz), null, selection, args, null, null, orderBy, limit);
		try {
			while (cursor.moveToNext()) {
				// newInstance needs an accessible no-argument constructor. Any reflection failure
				// is rethrown as IllegalStateException after the cursor is closed in finally.
				T entity = clazz.newInstance();
				for (Field field : fields(clazz)) {
					// A field with no matching column, or whose column is NULL, keeps the value
					// the constructor gave it.
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, readValue(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Types not listed here, such as boolean, yield null. For a primitive field, field.set then
	 * throws, and query wraps that in IllegalStateException.
	 */
	private static Object readValue(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == int.class || type == Integer.class) {
			return cursor.getInt(index);
		} else if (type == long.class || type == Long.class) {
			return cursor.getLong(index);
		} else if (type == float.class || type == Float.class) {
			return cursor.getFloat(index);
		} else if (type == double.class || type == Double.class) {
			return cursor.getDouble(index);
		} else if (type == Date.class) {
			return new Date(cursor.getLong(index));
		}
		return null;
	}

	/**
	 * 表不存在时按实体字段建表（raw 脚本建好的表保持不变）
	 */
	private void checkTable(Class<?> clazz) {
		// Set.add returns false for a class already checked, so the DDL runs at most once per
		// class per instance.
		if (!checkedTables.add(clazz)) {
			return;
		}
		// IF NOT EXISTS leaves an existing table untouched, even a table built by a raw script
		// whose columns differ from the entity's current fields.
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(clazz)).append(" (");
		boolean first = true;
		for (Field field : fields(clazz)) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			Class<?> type = field.getType();
			sql.append(field.getName());
			// String maps to TEXT, float and double map to REAL, and all other types, including
			// Date, map to INTEGER. For example, AreaInfo yields CREATE TABLE IF NOT EXISTS area
			// (code TEXT PRIMARY KEY, name TEXT, pcode TEXT).
			if (type == String.class) {
				sql.append(" TEXT");
			} else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
				sql.append(" REAL");
			} else {
				sql.append(" INTEGER");
			}
			Column column = field.getAnnotation(Column.class);
			if (column != null && column.id()) {
				sql.append(column.auto() ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
		}
		db.execSQL(sql.append(")").toString());
	}

	private static String tableName(Class<?> clazz) {
		// A class without @Table makes getAnnotation return null, and this line then throws
		// NullPointerException.
		return clazz.getAnnotation(Table.class).name();
	}

	private static Field primaryKey(Class<?> clazz) {
		for (Field field : fields(clazz)) {
			Column column = field.getAnnotation(Column.class);
			if (column != null && column.id()) {
				return field;
			}
		}
		return null;
	}

	private static List<Field> fields(Class<?> clazz) {
		List<Field> list = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int mod = field.getModifiers();
			// Static fields such as serialVersionUID, transient fields and compiler-generated
			// fields are not columns. setAccessible lets the private entity fields be read and
			// written. Column order follows getDeclaredFields, whose order is not guaranteed.
			if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
				field.setAccessible(true);
				list.add(field);
			}
		}
		return list;
	}
}
