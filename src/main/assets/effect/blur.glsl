#version 100
// Box blur over 5x5 taps spaced blur_value (0 to 10) thousandths of the image apart.
precision mediump float;

uniform sampler2D u_texture;
varying vec2 v_texCoords;
uniform float blur_value;

void main()
{
 vec2 offset = vec2(blur_value * 0.001);
 vec4 sum = vec4(0.0);
 for (int i = -2; i <= 2; i++) {
  for (int j = -2; j <= 2; j++) {
   sum += texture2D(u_texture, v_texCoords + vec2(float(i), float(j)) * offset);
  }
 }
 gl_FragColor = sum / 25.0;
}
