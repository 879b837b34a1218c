// Stand-in for the device's GL10 and EGL config, handed to renderers by StandInGLSurfaceView and
// StandInPixelBuffer: every GL10 call does nothing and returns zero, false or null, so glReadPixels
// leaves its buffer as it is (what is read back is blank).
package standin.renderer;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

final class StandInGL {

	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					switch (method.getName()) {
					case "equals":
						return proxy == args[0];
					case "hashCode":
						return System.identityHashCode(proxy);
					case "toString":
						return "StandInGL10";
					default:
						Class<?> type = method.getReturnType();
						return type.isPrimitive() && type != void.class
								? Array.get(Array.newInstance(type, 1), 0) : null;
					}
				}
			});

	static final EGLConfig CONFIG = new EGLConfig() {
	};

	private StandInGL() {
	}
}
