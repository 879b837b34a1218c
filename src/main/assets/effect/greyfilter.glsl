#version 100
// Grey filter: the luminance of each pixel.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(vec3(dot(c.rgb, W)), c.a);
}
