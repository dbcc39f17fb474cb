package ir.evsavan.brcycvah.entity;

/**
 * An item of a {@link ir.evsavan.brcycvah.BaseMultiItemQuickAdapter}; its type chooses its layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
