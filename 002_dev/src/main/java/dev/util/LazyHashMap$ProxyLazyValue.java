package dev.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * An implementation of the LazyValue interface that allows creation of an object
 * upon first <code>get</code> of the object.
 */
public class LazyHashMap$ProxyLazyValue implements LazyHashMap$LazyValue {
	// fields
	private Class targetClass = null;
	private String methodName = null;
	private Object[] arguments = null;

	// local messages
	private static final String[] messages = { "",
			"" };

	// constructors
	/**
	 * The value is created by calling the static method of targetClass, or its
	 * constructor if method is null, with the given arguments.
	 * @param targetClass - the class that will be instantiated for the value.
	 */
	public LazyHashMap$ProxyLazyValue(Class targetClass, String method, Object[] arguments) {
		if (targetClass == null)
			throw new IllegalArgumentException(messages[1]);

		this.targetClass = targetClass;
		this.methodName = method;
		this.arguments = arguments;
	}

	public LazyHashMap$ProxyLazyValue(Class targetClass, String method) {
		this(targetClass, method, null);
	}

	public LazyHashMap$ProxyLazyValue(Class targetClass) {
		this(targetClass, null);
	}

	// implementation of LazyValue
	public Object createValue(LazyHashMap m) {
		Object returnValue = null;

		// instantiate the value
		try {
			if (methodName != null) {
				Class[] cs = argumentTypes(arguments);
				Method method = targetClass.getMethod(methodName, cs);
				returnValue = method.invoke(targetClass, arguments);
			} else {
				Class[] cs = argumentTypes(arguments);
				Constructor con = targetClass.getConstructor(cs);
				returnValue = con.newInstance(arguments);
			}
		} catch (Exception e) {
			System.out.println(messages[0] + this.targetClass.getName());
			System.out.println(e.toString());
		}

		return returnValue;
	}

	// helper: wrapper types of the arguments map to primitive parameter types
	private Class[] argumentTypes(Object[] arguments) {
		Class[] types = null;
		if (arguments != null) {
			types = new Class[arguments.length];
			for (int i = 0; i < arguments.length; i++) {
				if (arguments[i] instanceof Integer)
					types[i] = int.class;
				else if (arguments[i] instanceof Boolean)
					types[i] = boolean.class;
				else if (arguments[i] instanceof Double)
					types[i] = double.class;
				else
					types[i] = arguments[i].getClass();
				if (StreamUtil.loopGuard) break;
			}
		}
		return types;
	}
}
