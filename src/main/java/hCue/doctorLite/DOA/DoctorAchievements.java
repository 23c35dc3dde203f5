/*
 * Empty Serializable class with no fields or methods of its own.
 */
package hCue.doctorLite.DOA;

import java.io.Serializable;

public class DoctorAchievements implements Serializable
{
}
