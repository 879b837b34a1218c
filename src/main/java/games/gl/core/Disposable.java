/*
 * One-method contract for objects that release their held resources through dispose.
 */
package games.gl.core;

public interface Disposable {
	  public void dispose ();

}
