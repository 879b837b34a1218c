#version 100
// Saturation: 0.5 leaves the image, below greys it, above strengthens the colours.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float saturation;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(mix(vec3(dot(c.rgb, W)), c.rgb, saturation * 2.0), 0.0, 1.0), c.a);
}
