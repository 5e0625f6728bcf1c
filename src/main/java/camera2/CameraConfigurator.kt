/*
 * Declares one hook that applies a preview width, height and mode.
 */
package camera2

interface CameraConfigurator {

    fun setCameraParameters(previewWidth: Int, previewHeight: Int, cameraPreviewMode: PreviewMode)

}
