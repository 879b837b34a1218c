#version 100
// Basic enhancement: contrast and saturation raised together by change_value (0 to 1).
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float change_value;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec3 col = (c.rgb - 0.5) * (1.0 + 0.3 * change_value) + 0.5;
 col = mix(vec3(dot(col, W)), col, 1.0 + 0.3 * change_value);
 gl_FragColor = vec4(clamp(col, 0.0, 1.0), c.a);
}
