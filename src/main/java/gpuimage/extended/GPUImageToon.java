/*
 * Gives a cartoon look: pixels on strong edges become solid black, and the rest have each colour
 * channel snapped to a few flat levels. The shader is given to GPUImageFilter with the
 * pass-through vertex shader, and the class holds no state beyond the shader text.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageToon extends GPUImageFilter{
	/**
	 * Edge strength is the Sobel magnitude of luminance, with neighbours one texel apart for an
	 * assumed 720 by 720 texture. Above MagTol 0.5 the fragment is opaque black. Otherwise each
	 * channel is rounded to the nearest multiple of 1/Quantize: multiply by 10, add 0.5, truncate
	 * through ivec3, then divide by 10. So 0.34 becomes 3.9, truncates to 3 and outputs 0.3, while
	 * 0.36 gives 4.1 and outputs 0.4. Channels thus take eleven values from 0.0 to 1.0, and alpha
	 * is forced to 1.
	 */
	static String TOON =
					"precision mediump float;       \t// Set the default precision to medium. We don't need as high of a \r\n" +
					"\t\t\t\t\t\t\t\t// precision in the fragment shader.\r\n" +
					"\r\n" +
					"uniform sampler2D inputImageTexture;    // The input texture.\r\n" +
					"  \r\n" +
					"varying vec2 textureCoordinate;   // Interpolated texture coordinate per fragment\r\n" +
					"\r\n" +
					"void main()\r\n" +
					"{\r\n" +
					"\tfloat ResS = 720.;\r\n" +
					"\tfloat ResT = 720.;\r\n" +
					"\tfloat MagTol = .5;\r\n" +
					"\tfloat Quantize = 10.;\r\n" +
					"\t\r\n" +
					"\tvec3 irgb = texture2D(inputImageTexture, textureCoordinate).rgb;\r\n" +
					"\tvec2 stp0 = vec2(1./ResS, 0.);\r\n" +
					"\tvec2 st0p = vec2(0., 1./ResT);\r\n" +
					"\tvec2 stpp = vec2(1./ResS, 1./ResT);\r\n" +
					"\tvec2 stpm = vec2(1./ResS, -1./ResT);\r\n" +
					"\t\r\n" +
					"\tconst vec3 W = vec3(0.2125, 0.7154, 0.0721);\r\n" +
					"\tfloat i00 = \tdot(texture2D(inputImageTexture, textureCoordinate).rgb, W);\r\n" +
					"\tfloat im1m1 =\tdot(texture2D(inputImageTexture, textureCoordinate-stpp).rgb, W);\r\n" +
					"\tfloat ip1p1 = \tdot(texture2D(inputImageTexture, textureCoordinate+stpp).rgb, W);\r\n" +
					"\tfloat im1p1 = \tdot(texture2D(inputImageTexture, textureCoordinate-stpm).rgb, W);\r\n" +
					"\tfloat ip1m1 = \tdot(texture2D(inputImageTexture, textureCoordinate+stpm).rgb, W);\r\n" +
					"\tfloat im10 = \tdot(texture2D(inputImageTexture, textureCoordinate-stp0).rgb, W);\r\n" +
					"\tfloat ip10 = \tdot(texture2D(inputImageTexture, textureCoordinate+stp0).rgb, W);\r\n" +
					"\tfloat i0m1 = \tdot(texture2D(inputImageTexture, textureCoordinate-st0p).rgb, W);\r\n" +
					"\tfloat i0p1 = \tdot(texture2D(inputImageTexture, textureCoordinate+st0p).rgb, W);\r\n" +
					"\t\r\n" +
					"\t//H and V sobel filters\r\n" +
					"\tfloat h = -1.*im1p1 - 2.*i0p1 - 1.*ip1p1 + 1.*im1m1 + 2.*i0m1 + 1.*ip1m1;\r\n" +
					"\tfloat v = -1.*im1m1 - 2.*im10 - 1.*im1p1 + 1.*ip1m1 + 2.*ip10 + 1.*ip1p1;\r\n" +
					"\tfloat mag = length(vec2(h, v));\r\n" +
					"\t\r\n" +
					"\tif(mag > MagTol){\r\n" +
					"\t\tgl_FragColor = vec4(0., 0., 0., 1.);\r\n" +
					"\t}else{\r\n" +
					"\t\tirgb.rgb *= Quantize;\r\n" +
					"\t\tirgb.rgb += vec3(.5,.5,.5);\r\n" +
					"\t\tivec3 intrgb = ivec3(irgb.rgb);\r\n" +
					"\t\tirgb.rgb = vec3(intrgb)/Quantize;\r\n" +
					"\t\tgl_FragColor = vec4(irgb, 1.);\r\n" +
					"\t}\r\n" +
					"}\r\n" +
					"\t ";
	public GPUImageToon() {
		super(NO_FILTER_VERTEX_SHADER, TOON);
	}

}
