package util.common;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties by reflection. Any failure prints the stack trace and yields
 * "".
 */
final class SystemProps {

	private final static String CLASS_NAME = "android.os.SystemProperties";
	
	private static Class<?> systemPropsClass = null;
	private static Method getMethodRef = null;
	
	/**
	 * Reads a system property through the context's class loader.
	 * @param key the property key
	 * @return the property value, or an empty string if it cannot be read
	 */
	public static String getPropertyFromContext(Context context, String key) {
		String propertyValue = "";

		try {
			ClassLoader classLoader = context.getClassLoader();
			// Resolved through the given context's loader on every call. Nothing here is cached.
			Class<?> propsClass = classLoader.loadClass(CLASS_NAME);
			Method method = null;
			if (propsClass != null) {
				method = propsClass.getMethod("get", String.class);
			}

			if (method != null) {
				// get is static, so the receiver passed to invoke is ignored.
				propertyValue = (String) method.invoke(propsClass, key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return propertyValue;
	}

	/**
	 * Reads a system property, caching the reflected class and method.
	 * @param key the property key
	 * @return the property value, or an empty string if it cannot be read
	 */
	public static String getProperty(String key) {
		String propertyValue = "";
        try {
            // The lookup runs only while systemPropsClass is null. Once it is set, getMethodRef is
            // not looked up again.
            if (systemPropsClass == null) {
                systemPropsClass = Class.forName(CLASS_NAME);
                if (systemPropsClass != null) {
                    getMethodRef =
                            systemPropsClass.getMethod("get", String.class);
                }

            }

            if (getMethodRef != null) {
                propertyValue =
                        (String) getMethodRef.invoke(systemPropsClass, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return propertyValue;
    }

}
