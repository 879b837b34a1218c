/*
 * Warps the image with a sine offset along each axis, keeping the centre and the borders fixed.
 * The shader goes to GPUImageFilter alongside the pass-through vertex shader.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageWrap extends GPUImageFilter{
	/**
	 * Each axis is mapped to [-1, 1] and shifted by 0.2*sin(pi*x) before being mapped back, so -1,
	 * 0 and 1 stay put. Texture coordinate 0.75 becomes x=0.5, which shifts to 0.7 and reads 0.85.
	 * The slope is about 1.63 at the centre and 0.37 at the edges, so the middle is squeezed and
	 * the borders are enlarged.
	 */
	static String WRAP =
					"precision mediump float;       \t// Set the default precision to medium. We don't need as high of a \r\n" +
					"\t\t\t\t\t\t\t\t// precision in the fragment shader.\r\n" +
					"\r\n" +
					"uniform sampler2D inputImageTexture;    // The input texture.\r\n" +
					"  \r\n" +
					"varying vec2 textureCoordinate;   // Interpolated texture coordinate per fragment\r\n" +
					"const float PI = 3.14159265;\r\n" +
					"\r\n" +
					"void main()\r\n" +
					"{\r\n" +
					"\tfloat T = 0.2;\r\n" +
					"\tvec2 st = textureCoordinate.st;\r\n" +
					"\tvec2 xy = st;\r\n" +
					"\txy = 2.*xy - 1.;\r\n" +
					"\txy += T*sin(PI*xy);\r\n" +
					"\tst = (xy + 1.)/2.;\r\n" +
					"\t\r\n" +
					"\tvec3 irgb = texture2D(inputImageTexture, st).rgb;\r\n" +
					"\tgl_FragColor = vec4(irgb, 1.);\r\n" +
					"}";
	public GPUImageWrap() {
		super(NO_FILTER_VERTEX_SHADER, WRAP);
	}

}
