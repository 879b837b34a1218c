#version 100
// Emboss: grey relief from the difference of neighbours emboss (1 to 10) thousandths apart.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float emboss;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec2 d = vec2(emboss * 0.001);
 vec4 a = texture2D(u_texture, v_texCoords - d);
 vec4 b = texture2D(u_texture, v_texCoords + d);
 float g = dot(b.rgb - a.rgb, W) * 2.0 + 0.5;
 gl_FragColor = vec4(vec3(clamp(g, 0.0, 1.0)), c.a);
}
