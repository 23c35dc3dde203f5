/*
 * Plain mutable pair of a label string, which starts empty rather than null, and an int image
 * value.
 */
package hCue.doctorLite.Model;

public class DrawerCategory {


    public String CategoryOperation = "";
    public int categoryImage;

}
