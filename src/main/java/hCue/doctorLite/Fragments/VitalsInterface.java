/*
 * Lets a caller show or hide its implementer's extra vitals section.
 */
package hCue.doctorLite.Fragments;

interface VitalsInterface
{
  void showMoreVitals();
  void hideMoreVitals();
}
