/*
 * Gives each pixel a colour-matrix treatment. Every channel first gets a gain chosen by its own
 * 0-255 value, and then a saturation boost with an overall brightness scale is applied.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageLomo extends GPUImageFilter{
	/**
	 * A channel below 86 gets gain 0.581. From 86 to 177 it gets 1.413 and an offset of -0.280,
	 * and above that it stays at 1. With s=1.3 and weights of 0.333, each diagonal term is
	 * 1.2001*gain*0.8, so it is 0.96 for gain 1. Each off-diagonal term is -0.0999. The matrix is
	 * built from columns, so the offsets in the fourth column are multiplied by the pixel's alpha.
	 * The output alpha equals the input alpha.
	 */
	static String LOMO = "varying highp vec2 textureCoordinate;\r\n" +
			"precision mediump float;\r\n" +
			"uniform sampler2D inputImageTexture;\r\n" +
			"void main(){\r\n" +
			" vec4 color;\r\n" +
			" float red,green,blue;\r\n" +
			" mat4 transform;\r\n" +
			" float k_r,k_g,k_b;\r\n" +
			"  float s_r,s_g,s_b;\r\n" +
			"  float a,b,c,d,e,f,g,h,i;\r\n" +
			"  float s;\r\n" +
			"  float rwgt,gwgt,bwgt;\r\n" +
			"  float br;\r\n" +
			"  br=0.8;\r\n" +
			"  rwgt=0.333;\r\n" +
			"  gwgt=0.333;\r\n" +
			"  bwgt=0.333;\r\n" +
			"  color=texture2D(inputImageTexture,textureCoordinate);\r\n" +
			"  red=color.r*255.0;\r\n" +
			"  green=color.g*255.0;\r\n" +
			"  blue=color.b*255.0;\r\n" +
			"  s=1.3;\r\n" +
			"  k_r=1.0;\r\n" +
			"  k_g=1.0;\r\n" +
			"  k_b=1.0;\r\n" +
			"  s_r=0.0;\r\n" +
			"  s_g=0.0;\r\n" +
			"  s_b=0.0;\r\n" +
			"  if(red<86.0){\r\n" +
			"   k_r=0.581;\r\n" +
			"   }\r\n" +
			"   else \r\n" +
			"   if(red<178.0){\r\n" +
			"   k_r=1.413;s_r=-0.280;\r\n" +
			"   }\r\n" +
			"   if(green<86.0){\r\n" +
			"   k_g=0.581;\r\n" +
			"   }else\r\n" +
			"    if(green<178.0){\r\n" +
			"    k_g=1.413;\r\n" +
			"    s_g=-0.280;\r\n" +
			"    }\r\n" +
			"    if(blue<86.0){\r\n" +
			"    k_b=0.581;\r\n" +
			"    }\r\n" +
			"    else \r\n" +
			"    if(blue<178.0){\r\n" +
			"    k_b=1.413;s_b=-0.280;\r\n" +
			"    }\r\n" +
			"    a=((1.0-s)*rwgt+s)*k_r;\r\n" +
			"    b=(1.0-s)*rwgt;\r\n" +
			"    c=(1.0-s)*rwgt;\r\n" +
			"    d=(1.0-s)*gwgt;\r\n" +
			"    e=((1.0-s)*gwgt+s)*k_g;\r\n" +
			"    f=(1.0-s)*gwgt;\r\n" +
			"    g=(1.0-s)*bwgt;\r\n" +
			"    h=(1.0-s)*bwgt;\r\n" +
			"    i=((1.0-s)*bwgt+s)*k_b;\r\n" +
			"    transform=mat4(vec4(a*br,d,g,0.0),vec4(b,e*br,h,0.0),vec4(c,f,i*br,0.0),vec4(s_r,s_g,s_b,1.0));\r\n" +
			"    gl_FragColor=transform*color;\r\n" +
			"    }\r\n";
	public  GPUImageLomo() {
		super(NO_FILTER_VERTEX_SHADER, LOMO);
		}
}
