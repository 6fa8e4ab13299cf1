/*
 * Presents another type parameter under a different owner. Most getters return the delegate's
 * answer after a getClass null check, so a null from the delegate throws NullPointerException here
 * rather than reaching callers. getOriginal returns the delegate's original, never this copy, and
 * accept dispatches through the delegate's own accept.
 */
package unnamed;

import java.util.List;

/**
 * Wraps a type parameter under another container, shifting its index by a fixed offset.
 */
public final class TypeParameterCopy implements TextContent {
   /**
    * Every member forwards to this except the container and the index.
    */
   public final TextContent delegate;
   public final TypeParameterOwner container;
   public final int indexOffset;

   public TypeParameterCopy(TextContent delegate, TypeParameterOwner container, int indexOffset) {
      this.delegate = delegate;
      this.container = container;
      this.indexOffset = indexOffset;
   }

   @Override
   public qzf getTypeConstructor() {
      qzf typeConstructor = this.delegate.getTypeConstructor();
      typeConstructor.getClass();

      return typeConstructor;
   }

   @Override
   public boolean isReified() {
      // Whatever the delegate reports.
      return this.delegate.isReified();
   }

   @Override
   public bi5 getContainingDeclaration() {
      // The fixed container is returned whatever the delegate's own container is.
      return this.container;
   }

   @Override
   public TextContent getOriginal() {
      // Originals resolve through the delegate, so several copies of one parameter share the same
      // original.
      TextContent original = this.delegate.getOriginal();
      original.getClass();

      return original;
   }

   @Override
   public AnnotationList getAnnotations() {
      return this.delegate.getAnnotations();
   }

   @Override
   public int getIndex() {
      // Delegate index 1 with offset 2 gives 3, and a negative offset would lower it.
      return this.delegate.getIndex() + this.indexOffset;
   }

   @Override
   public fsb getName() {
      fsb name = this.delegate.getName();
      name.getClass();

      return name;
   }

   @Override
   public Defaults7 getSource() {
      Defaults7 source = this.delegate.getSource();
      source.getClass();

      return source;
   }

   @Override
   public List getUpperBounds() {
      List upperBounds = this.delegate.getUpperBounds();
      upperBounds.getClass();

      return upperBounds;
   }

   @Override
   public boolean isCapturedFromOuterDeclaration() {
      return this.delegate.isCapturedFromOuterDeclaration();
   }

   @Override
   public tmh getDefaultType() {
      tmh defaultType = this.delegate.getDefaultType();
      defaultType.getClass();

      return defaultType;
   }

   @Override
   public String toString() {
      // Prints the delegate's text followed by "[inner-copy]", marking the copy in debug output.
      return this.delegate + "[inner-copy]";
   }

   @Override
   public final ContentItem getVariance() {
      ContentItem variance = this.delegate.getVariance();
      variance.getClass();

      return variance;
   }

   @Override
   public final AnnotationValue getStarProjectionType() {
      AnnotationValue starProjectionType = this.delegate.getStarProjectionType();
      starProjectionType.getClass();

      return starProjectionType;
   }

   @Override
   public Object accept(DeclarationVisitor visitor, Object data) {
      // The visitor runs through the delegate's accept rather than with this copy as the receiver.
      return this.delegate.accept(visitor, data);
   }
}
