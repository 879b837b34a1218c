#version 100
// Cross-processed look (as xmin1) blended in by change_xmin2 (0 to 1).
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float change_xmin2;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec3 col = c.rgb;
 col.rg = smoothstep(0.0, 1.0, col.rg);
 col.b = col.b * 0.7 + 0.15;
 gl_FragColor = vec4(mix(c.rgb, col, change_xmin2), c.a);
}
