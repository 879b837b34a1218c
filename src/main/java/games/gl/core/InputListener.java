/*
 * Touch callbacks for down, drag and up, plus touch-state queries and the NO_TOUCH and DRAG
 * constants.
 */
package games.gl.core;

public interface InputListener{
	
	public static final int NO_TOUCH=0;
	public static final int DRAG=1;
	
	public boolean isTouched();
	public boolean justTouched();
	
	public void touchDown( Vector2 point);
	public void touchDrag( Vector2 point, Vector2 point2 );
	public void touchUp( Vector2 point);
}
