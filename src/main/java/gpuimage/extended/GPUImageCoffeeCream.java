/*
 * Tones an image in the GPU with four steps run in order on each pixel. First it blends a second
 * texture into the frame. Then it remaps every channel through a one-row lookup texture, and it
 * finishes with two blends against fixed colours. Each step reads the result of the one before, so
 * reordering them changes the look. The output alpha is always 1.
 */
package gpuimage.extended;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageCoffeeCream extends GPUImageFilter {
    /**
     * The base colour comes from videoFrame. inputImageTexture is read only at row y=0.5, with x
     * set to one channel's value, so it acts as a per-channel curve. The first mix uses weight
     * overlay2.a+0.5, which reaches 1.5 at full alpha and pushes past the blended colour. In the
     * second blend base.a is 1, so the (1.0-base.a) terms vanish. With alpha 0.51, red takes the
     * else branch (2*0.2745 = 0.549 is not below 0.51), while green and blue take the first
     * branch. In the last blend red (0.6549) takes the sqrt branch, and green and blue the other.
     */
    static String COFFEE_CREAM = "varying highp vec2 textureCoordinate;\r\n" +
            "precision mediump float;\r\n" +
            "uniform sampler2D videoFrame;\r\n" +
            "uniform sampler2D inputImageTexture;\r\n" +
            "uniform sampler2D inputImageTexture2;\r\n" +
            "vec3 colorsCorrection(vec3 base){\r\n" +
            "  vec2 lookup;\r\n" +
            "  vec4 texel;\r\n" +
            "  texel=vec4(1.0);\r\n" +
            "  lookup.y=.5;" +
            "lookup.x=base.r;\r\n" +
            "  texel.r=texture2D(inputImageTexture,lookup).r;\r\n" +
            "  lookup.x=base.g;\r\n" +
            "  texel.g=texture2D(inputImageTexture,lookup).g;" +
            "\r\n  lookup.x=base.b;\r\n" +
            "  texel.b=texture2D(inputImageTexture,lookup).b;" +
            "\r\n  return texel.rgb;\r\n  }" +
            "\r\n" +
            " void main(){" +
            "\r\n" +
            "     vec4 base;\r\n" +
            "     vec3 tmp;\r\n" +
            "     base=texture2D(videoFrame,textureCoordinate);" +
            "\r\n" +
            "     vec4 overlay2=texture2D(inputImageTexture2,textureCoordinate);" +
            "\r\n" +
            "    tmp.r=((overlay2.r<0.5)?(2.0*base.r*overlay2.r+base.r*base.r*(1.0-2.0*overlay2.r)):(sqrt(base.r)*(2.0*overlay2.r-1.0)+2.0*base.r*(1.0-overlay2.r)));\r\n" +
            "    tmp.g=((overlay2.g<0.5)?(2.0*base.g*overlay2.g+base.g*base.g*(1.0-2.0*overlay2.g)):(sqrt(base.g)*(2.0*overlay2.g-1.0)+2.0*base.g*(1.0-overlay2.g)));\r\n" +
            "    tmp.b=((overlay2.b<0.5)?(2.0*base.b*overlay2.b+base.b*base.b*(1.0-2.0*overlay2.b)):(sqrt(base.b)*(2.0*overlay2.b-1.0)+2.0*base.b*(1.0-overlay2.b)));\r\n" +
            "     base=vec4(mix(base.rgb,tmp,overlay2.a+0.5),1.0);" +
            "" +
            "\r\n" +
            "     tmp=colorsCorrection(base.rgb);" +
            "\r\n     base=vec4(tmp,1.0);" +
            "\r\n" +
            "     vec4 overlay1=vec4(0.2745,0.2078,0.1725,0.51);" +
            "\r\n" +
            "     lowp float ra;\r\n" +
            "    if(2.0*overlay1.r<overlay1.a){\r\n" +
            "    ra=2.0*overlay1.r*base.r+overlay1.r*(1.0-base.a)+base.r*(1.0-overlay1.a);" +
            "}else{ra=overlay1.a*base.a-2.0*(base.a-base.r)*(overlay1.a-overlay1.r)+overlay1.r*" +
            "(1.0-base.a)+base.r*(1.0-overlay1.a);\r\n   }\r\n    lowp float ga;\r\n    if(2.0*overlay1.g<overlay1.a){\r\n    " +
            "ga=2.0*overlay1.g*base.g+overlay1.g*(1.0-base.a)+base.g*(1.0-overlay1.a);}else{ga=overlay1.a*base.a-2.0*(base.a-base.g)*(overlay1.a-overlay1.g)+overlay1.g*(1.0-base.a)+base.g*(1.0-overlay1.a);\r\n   }\r\n     lowp float ba;\r\n    if(2.0*overlay1.b<overlay1.a)\r\n    {\r\n    ba=2.0*overlay1.b*base.b+overlay1.b*(1.0-base.a)+base.b*(1.0-overlay1.a);\r\n   }\r\n    else{\r\n    ba=overlay1.a*base.a-2.0*(base.a-base.b)*(overlay1.a-overlay1.b)+overlay1.b*(1.0-base.a)+base.b*(1.0-overlay1.a);\r\n   }\r\n    tmp=vec3(ra,ga,ba);" +
            "\r\n" +
            "    base=vec4(mix(base.rgb,tmp,overlay1.a),1.0);" +
            "" +
            "\r\n" +
            "    vec4 overlay=vec4(0.6549,0.37254,0.1921,0.54);" +
            "\r\n" +
            "    tmp.r=((overlay.r<0.5)?(2.0*base.r*overlay.r+base.r*base.r*(1.0-2.0*overlay.r)):(sqrt(base.r)*(2.0*overlay.r-1.0)+2.0*base.r*(1.0-overlay.r)));\r\n" +
            "    tmp.g=((overlay.g<0.5)?(2.0*base.g*overlay.g+base.g*base.g*(1.0-2.0*overlay.g)):(sqrt(base.g)*(2.0*overlay.g-1.0)+2.0*base.g*(1.0-overlay.g)));" +
            "tmp.b=((overlay.b<0.5)?(2.0*base.b*overlay.b+base.b*base.b*(1.0-2.0*overlay.b)):(sqrt(base.b)*(2.0*overlay.b-1.0)+2.0*base.b*(1.0-overlay.b)));\r\n" +
            "    base=vec4(mix(base.rgb,tmp,overlay.a),1.0);" +
            "\r\n" +
            "    gl_FragColor=base;\r\n   }";

    /**
     * Pairs the library's pass-through vertex shader with this fragment program and adds no
     * uniforms or init steps of its own.
     */
    public GPUImageCoffeeCream() {
        super(NO_FILTER_VERTEX_SHADER, COFFEE_CREAM);
    }
}
