/*
 * Contract for objects that release what they hold when dispose is called.
 */
package hCue.doctorLite.imagezoom.utils;

public interface IDisposable {
	void dispose();
}
