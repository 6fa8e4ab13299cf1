package unnamed;

/**
 * Binds a guideline's position from begin, end or percent. A begin of -1 means unset.
 */
public final class ConstraintAnchorBinding
  implements Action4, ConstraintFacade
{
  public final ConstraintState state;
  public ConstraintGuideline guideline;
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
    if (value != -1)
    {
      target = guideline;
      if (value > -1)
      {
        target.relativePercent = -1.0F;
        target.relativeBegin = value;
        target.relativeEnd = -1;
      }
      else
      {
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
          target.relativePercent = -1.0F;
          target.relativeBegin = -1;
          target.relativeEnd = value;
        }
        else
        {
          target.getClass();
        }
      } else if (percent > -1.0F)
      {
        target.relativePercent = percent;
        target.relativeBegin = -1;
        target.relativeEnd = -1;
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
    if ((element instanceof ConstraintGuideline)) {
      guideline = ((ConstraintGuideline)element);
    } else {
      guideline = null;
    }
  }
}
