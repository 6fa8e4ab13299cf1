/*
 * Saves an annotation through the data bridge of the ScrollHost's owner, in one of two ways chosen
 * by kind. Kind 0 hands the given AnnotationData unchanged to an AnnotationSaveAction in mode 0
 * via CoroutineLauncher.launch. Any other kind first builds a fresh record with id 0, shaped by
 * whether the source is a bookmark, a highlight or neither. It then saves that record in mode 1
 * and stores the returned id in it. Both paths cast the owner to AnnotationsPageFragment, so any
 * other owner type throws ClassCastException.
 */
package unnamed;

import com.solvirel.app.viewer.chapters_and_annotations.AnnotationsPageFragment;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;
import com.solvirel.dataia.room.model.AnnotationType;

public final class AnnotationSaveTask implements UnitTask {
    public final int kind;
    public final ScrollHost fragmentHost;
    public final AnnotationData annotation;

    public AnnotationSaveTask(ScrollHost scrollHost, AnnotationData annotationData, int i) {
        this.kind = i;
        this.fragmentHost = scrollHost;
        this.annotation = annotationData;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AnnotationDataBridge annotationDataBridge = ((AnnotationsPageFragment) this.fragmentHost.owner).dataBridge;
                AnnotationData data = this.annotation;
                // These getClass() calls only throw NullPointerException if the bridge or the
                // annotation is null, before anything is launched.
                annotationDataBridge.getClass();
                data.getClass();
                CoroutineLauncher.launch(new AnnotationSaveAction(annotationDataBridge, data, null, 0));
                return;
            default:
                ChaptersAndAnnotationsPageFragment fragment = (AnnotationsPageFragment) this.fragmentHost.owner;
                AnnotationType existingType = this.annotation.type;
                PdfRect[] drawingData = this.annotation.pdfRects;
                String text = this.annotation.previewText;
                AnnotationData data2;
                // A bookmark keeps no range, shapes or note: start and end both take the old
                // endOffset, so an endOffset of 40 gives the range 40 to 40, and null preview text
                // or first block become empty strings.
                if (existingType == AnnotationType.BOOKMARK) {
                    AnnotationDataBridge annotationDataBridge2 = fragment.dataBridge;
                    AnnotationType annotationType = AnnotationType.BOOKMARK;
                    int i = this.annotation.documentId;
                    int i2 = this.annotation.createdAt;
                    int i3 = this.annotation.pageNumber;
                    int i4 = this.annotation.endOffset;
                    String str = this.annotation.firstBlock;
                    annotationDataBridge2.getClass();
                    if (text == null) {
                        text = "";
                    }
                    if (str == null) {
                        str = "";
                    }
                    data2 = new AnnotationData(0, i2, i, i3, i4, i4, annotationType, text, str, 0, null, new PdfRect[0], -1L);
                } else if (!AnnotationMapper.isHighlight(this.annotation)) {
                    AnnotationDataBridge annotationDataBridge3 = fragment.dataBridge;
                    int i6 = this.annotation.documentId;
                    int i7 = this.annotation.createdAt;
                    int i8 = this.annotation.pageNumber;
                    int i9 = this.annotation.startOffset;
                    int i10 = this.annotation.endOffset;
                    String str3 = this.annotation.note;
                    annotationDataBridge3.getClass();
                    AnnotationType annotationType2 = existingType == null ? AnnotationType.NOTE : existingType;
                    String str2 = text == null ? "" : text;
                    PdfRect[] pdfRectArr = drawingData == null ? new PdfRect[0] : drawingData;
                    ArrayUtils.validate(pdfRectArr);
                    annotationType2.getClass();
                    data2 = new AnnotationData(0, i7, i6, i8, i9, i10, annotationType2, str2, "", 0, str3, pdfRectArr, -1L);
                } else {
                    AnnotationDataBridge annotationDataBridge4 = fragment.dataBridge;
                    int i11 = this.annotation.documentId;
                    int i12 = this.annotation.createdAt;
                    int i13 = this.annotation.pageNumber;
                    int i14 = this.annotation.startOffset;
                    int i15 = this.annotation.endOffset;
                    String str4 = this.annotation.previewText;
                    annotationDataBridge4.getClass();
                    // Highlights default a null type to HIGHLIGHT, pass the preview text on
                    // unchanged and drop the note.
                    AnnotationType annotationType3 = existingType == null ? AnnotationType.HIGHLIGHT : existingType;
                    PdfRect[] pdfRectArr2 = drawingData == null ? new PdfRect[0] : drawingData;
                    ArrayUtils.validate(pdfRectArr2);
                    annotationType3.getClass();
                    data2 = new AnnotationData(0, i12, i11, i13, i14, i15, annotationType3, str4, "", 0, null, pdfRectArr2, -1L);
                }
                AnnotationDataBridge saveBridge = fragment.dataBridge;
                saveBridge.getClass();
                AnnotationSaveAction annotationSaveAction = new AnnotationSaveAction(saveBridge, data2, null, 1);
                // The mode 1 action runs through runBlocking on an empty context, and its Number
                // result becomes the new record's id, replacing the 0 every branch starts with.
                data2.id = ((Number) CoroutineLauncher.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, annotationSaveAction)).longValue();
                return;
        }
    }
}
