/*
 * Lets a caller ask its implementer to show the voice popup.
 */
package hCue.doctorLite.Fragments;

interface VoiceInterface
{
   void showVoicePopup();
}
