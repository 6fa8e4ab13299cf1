package unnamed;

public interface ExtendedContentCategory extends KotlinIterator {
}
