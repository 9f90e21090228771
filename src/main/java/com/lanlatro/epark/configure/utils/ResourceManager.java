/*
 * Looks up Android resource IDs by name at runtime, always within the context's own package. Each
 * typed helper fixes one resource type string and passes it to getResId, which delegates to
 * Resources.getIdentifier. getResourcesId takes a separate route: it reflects over the nested
 * classes of the package's generated R class and reads the named static int field. Both routes
 * give 0 (NONE) when nothing matches.
 */
package com.lanlatro.epark.configure.utils;

import android.content.Context;

/**
 * @describe 获取资源ID
 */
public class ResourceManager {
    //不存在的资源ID
    public final static int NONE = 0;

    //资源文件分类
    private static final String RESOURCES_ID = "id";
    /**
     * Each value must equal an Android resource type name such as "string" or "drawable", because
     * getIdentifier matches on it literally.
     */
    private static final String RESOURCES_STRING = "string";
    private static final String RESOURCES_DRAWABLE = "drawable";
    private static final String RESOURCES_MIPMAP = "mipmap";
    private static final String RESOURCES_LAYOUT = "layout";
    private static final String RESOURCES_STYLE = "style";
    private static final String RESOURCES_COLOR = "color";
    private static final String RESOURCES_DIMEN = "dimen";
    private static final String RESOURCES_ANIM = "anim";
    private static final String RESOURCES_MENU = "menu";
    private static final String RESOURCES_RAW = "raw";

    /**
     * Each typed helper only supplies the type argument, so an unknown name returns 0 rather than
     * throwing.
     */
    public static int getId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_ID);
    }

    public static int getStringId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_STRING);
    }

    public static int getDrawableId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_DRAWABLE);
    }

    public static int getMipmapId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_MIPMAP);
    }

    public static int getLayoutId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_LAYOUT);
    }

    public static int getStyleId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_STYLE);
    }

    public static int getColorId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_COLOR);
    }

    public static int getDimenId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_DIMEN);
    }

    public static int getAnimId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_ANIM);
    }

    public static int getMenuId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_MENU);
    }

    public static int getRawId(Context context, String resourceName) {
        return getResId(context, resourceName, RESOURCES_RAW);
    }

    /**
     * 获取资源ID
     *
     * @param context 上下文
     * @param name    资源名称
     * @param type    资源类型
     * @return 返回存在的资源ID
     */
    private static int getResId(Context context, String name, String type) {
        // The lookup is scoped to context.getPackageName(), and getIdentifier returns 0 when no
        // resource matches, which equals NONE.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * 通过反射R类获取资源ID
     *
     * @param context 上下文
     * @param type    资源类型（R的内部类名）
     * @param name    常量名
     * @return 返回存在的常量
     */
    public static int getResourcesId(Context context, String type, String name) throws SecurityException {
        int resId = NONE;

        if (context != null) {
            try {
                // The R class is located as the package name plus ".R"; if no class has that name,
                // Class.forName throws ClassNotFoundException, which is caught below, and NONE is
                // returned.
                String className = context.getPackageName() + ".R";
                Class<?>[] cls = Class.forName(className).getClasses();
                Class<?> desireClass = null;

                for (Class<?> cl : cls) {
                    // Nested class names have the form "pkg.R$string", so splitting on "$" and
                    // taking index 1 yields the simple name "string" to compare with type.
                    if (cl.getName().split("\\$")[1].equals(type)) {
                        desireClass = cl;
                        break;
                    }
                }
                if (desireClass != null) {
                    // getInt on a static field ignores its object argument; a missing field throws
                    // NoSuchFieldException, which is caught below and leaves resId at NONE.
                    resId = desireClass.getField(name).getInt(desireClass);
                }
            } catch (ClassNotFoundException | IllegalArgumentException | IllegalAccessException | NoSuchFieldException e) {
                // Failures are only printed and the caller receives NONE; SecurityException is not
                // caught here and propagates, as the signature declares.
                e.printStackTrace();
            }
        }
        return resId;
    }

}
