/*
 * Brightens darker pixels, then mixes the colour channels through a fixed matrix and boosts the
 * result by 10 percent, in a fragment shader handed to GPUImageFilter with the pass-through vertex
 * shader.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageXmin extends GPUImageFilter{
	/**
	 * Pixels with luminance under 0.5 are scaled by 1.5 - gray, so gray 0.2 gives 1.3, while
	 * brighter pixels keep a scale of 1. The matrix is column-major: output red = 0.85r + 0.10g +
	 * 0.05b, green = 0.17r + 0.85g, and blue = 0.15r + 0.35g + 0.5b. Everything is then multiplied
	 * by 1.1, and alpha is set to 1.
	 */
	static String XMIN =
					"varying highp vec2 textureCoordinate;\r\n" +
					"precision mediump float;\r\n" +
					"uniform sampler2D inputImageTexture;\r\n" +
					"void main(){\r\n" +
					"   vec4 color;\r\n" +
					"   mat4 transform;\r\n" +
					"   color=texture2D(inputImageTexture,textureCoordinate);\r\n" +
					"   float gray=dot(color.rgb,vec3(0.299,0.587,0.114));\r\n" +
					"   float bright=0.5-gray;\r\n" +
					"   if(bright<0.0){\r\n" +
					"      bright=0.0;\r\n" +
					"      }\r\n" +
					"      bright=bright+1.0;\r\n" +
					"      color=vec4(color.rgb*bright,1.0);\r\n" +
					"      transform=mat4(vec4(0.85,0.17,0.15,0.0),vec4(0.10,0.85,0.35,0.0),vec4(0.05,0.0,0.5,0.0),vec4(0.0,0.0,0.0,1.0));\r\n" +
					"      color=transform*color;\r\n" +
					"      color=color*1.1;\r\n" +
					"      gl_FragColor=vec4(color.rgb,1.0);\r\n" +
					"      }";
	public GPUImageXmin() {
		super(NO_FILTER_VERTEX_SHADER, XMIN);
	}

}
