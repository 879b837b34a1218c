#version 100
// Negative: every colour channel inverted.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(1.0 - c.rgb, c.a);
}
