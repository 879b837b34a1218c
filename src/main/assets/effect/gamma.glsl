#version 100
// Gamma: each channel raised to the power gamma, so below 1 brightens and above 1 darkens.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float gamma;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(pow(c.rgb, vec3(gamma)), c.a);
}
