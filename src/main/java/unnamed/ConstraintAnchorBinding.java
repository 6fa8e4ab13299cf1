/*
 * Holds guideline settings, an orientation plus one of a begin offset, an end offset or a percent,
 * for a ConstraintGuideline created on demand. apply() copies them over in priority order: begin
 * if set, else end, else percent. It sets the other two position fields of the guideline to -1. A
 * guideline has to be supplied through getConstraintElement or setConstraintElement before apply
 * runs.
 */
package unnamed;

public final class ConstraintAnchorBinding
  implements Action4, ConstraintFacade
{
  public final ConstraintState state;
  public ConstraintGuideline guideline;
  /**
   * -1 marks begin and end as unset.
   */
  public int begin = -1;
  public int end = -1;
  public float percent = 0.0F;
  public String key;
  public int orientation;
  
  public ConstraintAnchorBinding(ConstraintState state)
  {
    this.state = state;
  }
  
  @Override
  public final void apply()
  {
    guideline.setOrientation(orientation);
    int value = begin;
    ConstraintGuideline target;
    // Example: begin=20 and end=50 give guideBegin=20 and guideEnd=-1, and end is ignored.
    if (value != -1)
    {
      target = guideline;
      if (value > -1)
      {
        target.guidePercent = -1.0F;
        target.guideBegin = value;
        target.guideEnd = -1;
      }
      else
      {
        // Values below -1 change nothing except the orientation. getClass only makes sure target
        // is not null.
        target.getClass();
      }
    }
    else
    {
      value = end;
      target = guideline;
      if (value != -1) {
        if (value > -1)
        {
          target.guidePercent = -1.0F;
          target.guideBegin = -1;
          target.guideEnd = value;
        }
        else
        {
          target.getClass();
        }
      } else if (percent > -1.0F)
      {
        target.guidePercent = percent;
        target.guideBegin = -1;
        target.guideEnd = -1;
      }
      else
      {
        target.getClass();
      }
    }
  }
  
  @Override
  public final ConstraintElement getConstraintElement()
  {
    if (guideline == null) {
      guideline = new ConstraintGuideline();
    }
    return guideline;
  }
  
  @Override
  public final Action4 getDelegate()
  {
    return null;
  }
  
  @Override
  public final Object getKey()
  {
    return key;
  }
  
  @Override
  public final void setConstraintElement(ConstraintElement element)
  {
    // Any other element type drops the guideline, and getConstraintElement will then create a new
    // one.
    if ((element instanceof ConstraintGuideline)) {
      guideline = ((ConstraintGuideline)element);
    } else {
      guideline = null;
    }
  }
}
