#version 100
// Hue shift: colours turned 90 degrees round the grey axis, so red goes toward green.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;

void main()
{
 vec4 c = texture2D(u_texture, v_texCoords);
 float angle = radians(90.0);
 vec3 k = vec3(0.57735);
 vec3 col = c.rgb * cos(angle) + cross(k, c.rgb) * sin(angle) + k * dot(k, c.rgb) * (1.0 - cos(angle));
 gl_FragColor = vec4(clamp(col, 0.0, 1.0), c.a);
}
