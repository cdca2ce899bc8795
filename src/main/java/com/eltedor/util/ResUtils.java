/*
 * Maps resource names to Android resource ids, so callers can refer to layouts, strings, drawables
 * and views by name. initRes fills one static map per resource type by reading the public fields
 * of the app's generated R nested classes, and getID then reads the map chosen by a type code. The
 * maps are shared by all instances and stay empty until initRes has run, so it must be called
 * first. Calling it again clears and reloads them.
 */
package com.eltedor.util;

import com.android.tiger.MyApplication;

import java.lang.reflect.Field;
import java.util.HashMap;

public class ResUtils {
	/**
	 * Type codes that pick the map getID reads; any other value makes getID return -1.
	 */
	public static final int DRAWABLE = 1; 
	public static final int LAYOUT 	 = 2;
	public static final int STRING 	 = 3;
	public static final int STYLE 	 = 4;
	public static final int ID 		 = 5;
	public static final int COLOR 	 = 6;
	public static final int ARRAY  	 = 7;
	public static final int ANIM  	 = 8;
	public static final int DIMEN    = 9;
	public static final int RAW      = 10;
	public static final int XML      = 11;
	
	/**
	 * Static name-to-id maps, one per type code, filled only by initRes.
	 */
	static HashMap drawableMap = new HashMap();
	static HashMap layoutMap   = new HashMap();
	static HashMap stringMap   = new HashMap();
	static HashMap styleMap  = new HashMap();
	static HashMap idMap  = new HashMap();
	static HashMap colorMap = new HashMap();
	static HashMap arrayMap = new HashMap();
	static HashMap animMap = new HashMap();
	static HashMap dimenMap = new HashMap();	
	static HashMap rawMap = new HashMap();	
	static HashMap xmlMap = new HashMap();
	
	
	/**
	 * A name that was never loaded makes get return null, and unboxing that null throws, which the
	 * catch turns into -1. An unknown type code matches no case and also returns -1, so -1 means
	 * not found either way.
	 */
	public static int getID(int resType, String resName) {
		int id = -1;
		
		try {
			switch(resType) {
			case DRAWABLE:
				id = (Integer) drawableMap.get(resName);
				break;			
			case LAYOUT:
				id = (Integer) layoutMap.get(resName);
				break;
			case STRING:
				id = (Integer) stringMap.get(resName);
				break;
			case STYLE:
				id = (Integer) styleMap.get(resName);
				break;
			case ID:
				id = (Integer) idMap.get(resName);
				break;
			case COLOR:
				id = (Integer) colorMap.get(resName);
				break;
			case ARRAY:
				id = (Integer) arrayMap.get(resName);
				break;
			case ANIM:
				id = (Integer) animMap.get(resName);
				break;
			case DIMEN:
				id = (Integer) dimenMap.get(resName);
				break;	
			case RAW:
				id= (Integer) rawMap.get(resName);
				break;					
			case XML:
				id= (Integer) xmlMap.get(resName);
				break;					
			}
		}
		catch (Exception e) {
			
		}
		
		return id;
	}
	
	
	@SuppressWarnings("unchecked")
	public void initRes() {
		try {
			drawableMap.clear();
			layoutMap.clear();
			stringMap.clear();
			styleMap.clear();
			idMap.clear();
			colorMap.clear();
			arrayMap.clear();
			animMap.clear();
			dimenMap.clear();
			rawMap.clear();
			xmlMap.clear();
			
			// The R classes are looked up under the running app's package name.
			String packageName = MyApplication.getContext().getPackageName();
			// If any of these five R classes is missing, the outer catch ends loading with its
			// stack trace, leaving only the maps filled so far.
			Class.forName(packageName + ".R$drawable");
			Class<?> drawable = Class.forName(packageName + ".R$drawable");
			Class<?> layout   = Class.forName(packageName + ".R$layout");
			Class<?> string   = Class.forName(packageName + ".R$string");
			Class<?> style   = Class.forName(packageName + ".R$style");
			Class<?> id    = Class.forName(packageName + ".R$id");
			
			
			for (Field f : drawable.getFields()) {
				try {
					String resName = f.getName();
					// R fields are static, so the object passed to getInt is ignored. A field that
					// is not an int throws IllegalArgumentException, which is logged and skipped
					// so the remaining names still load.
					int resId = f.getInt(f);
					drawableMap.put(resName, resId);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			for (Field f : layout.getFields()) {
				try {
					String resName = f.getName();
					int resId = f.getInt(f);
					layoutMap.put(resName, resId);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			for (Field f : string.getFields()) {
				try {
					String resName = f.getName();
					int resId = f.getInt(f);
					stringMap.put(resName, resId);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			for (Field f : style.getFields()) {
				try {
					String resName = f.getName();
					int resId = f.getInt(f);
					styleMap.put(resName, resId);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
			
			for (Field f : id.getFields()) {
				try {
					String resName = f.getName();
					int resId = f.getInt(f);
					idMap.put(resName, resId);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}

			// An app need not have these types, so a missing one is skipped.
			String[] types = { "color", "array", "anim", "dimen", "raw", "xml" };
			// Paired with types by index, so both arrays must keep the same order.
			HashMap[] maps = { colorMap, arrayMap, animMap, dimenMap, rawMap, xmlMap };
			for (int i = 0; i < types.length; i++) {
				try {
					// A field that fails inside a type ends that type's loop and leaves its map
					// partly filled.
					for (Field f : Class.forName(packageName + ".R$" + types[i]).getFields())
						maps[i].put(f.getName(), f.getInt(f));
				} catch (Exception e) {
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
