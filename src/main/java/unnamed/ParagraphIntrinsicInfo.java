/*
 * Immutable value that pairs a TypefaceLoader with a start index and an end index. Equality,
 * hashing and the text form all cover the three fields.
 */
package unnamed;

public final class ParagraphIntrinsicInfo {
    public final TypefaceLoader intrinsics;
    public final int startIndex;
    public final int endIndex;

    public ParagraphIntrinsicInfo(TypefaceLoader typefaceloader, int i, int j)
    {
        intrinsics = typefaceloader;
        startIndex = i;
        endIndex = j;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if(this != obj)
        {
            if(!(obj instanceof ParagraphIntrinsicInfo))
            {
                return false;
            }
            obj = (ParagraphIntrinsicInfo)obj;
            // The loader is compared by reference, while the two indices are compared by value.
            if(intrinsics != ((ParagraphIntrinsicInfo) (obj)).intrinsics || startIndex != ((ParagraphIntrinsicInfo) (obj)).startIndex || endIndex != ((ParagraphIntrinsicInfo) (obj)).endIndex)
            {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode()
    {
        // The loader's hash is multiplied by 31 and mixed with startIndex through mixHash. The
        // hash of endIndex is then added.
        int i = intrinsics.hashCode();
        int j = startIndex;
        return Integer.hashCode(endIndex) + ReadingFilter.mixHash(j, i * 31, 31);
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("ParagraphIntrinsicInfo(intrinsics=");
        stringbuilder.append(intrinsics);
        stringbuilder.append(", startIndex=");
        stringbuilder.append(startIndex);
        stringbuilder.append(", endIndex=");
        // finish receives endIndex and ')' to end the text.
        return StringBuilders.finish(stringbuilder, endIndex, ')');
    }
}
