#version 100
// Lomo: contrast and saturation raised and the corners darkened, all by lom_value (0.5 to 2).
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float lom_value;
const vec3 W = vec3(0.299, 0.587, 0.114);

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 vec3 col = (c.rgb - 0.5) * (1.0 + 0.3 * lom_value) + 0.5;
 col = mix(vec3(dot(col, W)), col, 1.0 + 0.2 * lom_value);
 float d = distance(v_texCoords, vec2(0.5));
 col *= 1.0 - smoothstep(0.3, 0.9, d) * 0.5 * lom_value;
 gl_FragColor = vec4(clamp(col, 0.0, 1.0), c.a);
}
