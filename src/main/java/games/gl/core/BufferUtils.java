package games.gl.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Direct buffers in native byte order, the kind glVertexAttribPointer and the glGet* calls need.
 */
public class BufferUtils {

	/**
	 * A buffer holding a copy of values, positioned at 0 and ready to draw from.
	 */
	public static FloatBuffer getFloatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * An empty buffer of count ints, all zero.
	 */
	public static IntBuffer allocIntBuffer(int count) {
		return ByteBuffer.allocateDirect(count * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
	}
}
