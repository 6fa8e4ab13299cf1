/*
 * Text node with a mutable text field and no palette; its debug string quotes the text, as in
 * TextChild: 'abc'.
 */
package unnamed;

public final class TextChild extends BaseBinding implements Provider4 {
    public String text;

    public TextChild() {
    }

    @Override
    public final ColorPalette getPalette() {
        return null;
    }

    @Override
    public final String toString() {
        return StringBuilderUtil.appendAndBuild(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
