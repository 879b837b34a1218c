#version 100
// The border line drawn in its vertex colour.
precision mediump float;

varying vec4 v_color;

void main()
{
 gl_FragColor = v_color;
}
