/*
 * Turns each pixel into a gray value equal to its Sobel edge strength, computed in a GPU fragment
 * shader. The constructor gives the library's pass-through vertex shader and the shader text below
 * to GPUImageFilter, which compiles and runs them; the class adds no state or uniforms of its own.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageNewEdgeDetection extends GPUImageFilter{
	/**
	 * Neighbours are sampled one texel apart for an assumed 720 by 720 texture, whatever the real
	 * size. Luminance uses weights 0.2125, 0.7154 and 0.0721. The 3x3 Sobel sums h and v combine
	 * as length(vec2(h, v)), so h=0.6 and v=0.8 give 1.0, and larger values clamp to white when
	 * written. Mixing with weight 1.0 returns the target alone, so the original colour does not
	 * reach the output.
	 */
	static String NEW_EDGE_DETECTION =
					"precision mediump float; \r\n" +
					"uniform sampler2D inputImageTexture; \r\n" +
					"varying vec2 textureCoordinate; \r\n" +
					"\r\n" +
					"void main()\r\n" +
					"{\r\n" +
					"    vec3 irgb = texture2D(inputImageTexture, textureCoordinate).rgb;\r\n" +
					"    float ResS = 720.;\r\n" +
					"    float ResT = 720.;\r\n" +
					"\r\n" +
					"    vec2 stp0 = vec2(1./ResS, 0.);\r\n" +
					"    vec2 st0p = vec2(0., 1./ResT);\r\n" +
					"    vec2 stpp = vec2(1./ResS, 1./ResT);\r\n" +
					"    vec2 stpm = vec2(1./ResS, -1./ResT);\r\n" +
					"\r\n" +
					"    const vec3 W = vec3(0.2125, 0.7154, 0.0721);\r\n" +
					"    float i00 = dot(texture2D(inputImageTexture, textureCoordinate).rgb, W);\r\n" +
					"    float im1m1 = dot(texture2D(inputImageTexture, textureCoordinate-stpp).rgb, W);\r\n" +
					"    float ip1p1 = dot(texture2D(inputImageTexture, textureCoordinate+stpp).rgb, W);\r\n" +
					"    float im1p1 = dot(texture2D(inputImageTexture, textureCoordinate-stpm).rgb, W);\r\n" +
					"    float ip1m1 = dot(texture2D(inputImageTexture, textureCoordinate+stpm).rgb, W);\r\n" +
					"    float im10 = dot(texture2D(inputImageTexture, textureCoordinate-stp0).rgb, W);\r\n" +
					"    float ip10 = dot(texture2D(inputImageTexture, textureCoordinate+stp0).rgb, W);\r\n" +
					"    float i0m1 = dot(texture2D(inputImageTexture, textureCoordinate-st0p).rgb, W);\r\n" +
					"    float i0p1 = dot(texture2D(inputImageTexture, textureCoordinate+st0p).rgb, W);\r\n" +
					"    float h = -1.*im1p1 - 2.*i0p1 - 1.*ip1p1 + 1.*im1m1 + 2.*i0m1 + 1.*ip1m1;\r\n" +
					"    float v = -1.*im1m1 - 2.*im10 - 1.*im1p1 + 1.*ip1m1 + 2.*ip10 + 1.*ip1p1;\r\n" +
					"\r\n" +
					"    float mag = length(vec2(h, v));\r\n" +
					"    vec3 target = vec3(mag, mag, mag);\r\n" +
					"    gl_FragColor = vec4(mix(irgb, target, 1.0),1.);\r\n" +
					"}";
	public GPUImageNewEdgeDetection() {
		super(NO_FILTER_VERTEX_SHADER, NEW_EDGE_DETECTION);
	}
}
