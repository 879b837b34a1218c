#version 100
// Orange filter: red raised, green kept near, blue lowered.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * vec3(1.15, 0.95, 0.7), 0.0, 1.0), c.a);
}
