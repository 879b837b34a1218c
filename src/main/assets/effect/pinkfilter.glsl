#version 100
// Pink filter: red and blue raised, green lowered.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 gl_FragColor = vec4(clamp(c.rgb * vec3(1.15, 0.85, 1.05), 0.0, 1.0), c.a);
}
