package braneto.com.sighome.sigguanjia.customersource;

/**
 * Action types for a customer entry; PHONE has no label, unlike the other values.
 */
public enum ClickTypeEnum {
    PHONE,
    // 查看信息
    DETAIL,
    // 编辑
    EDIT,
    // 改为公客
    PUBLIC,
    // 私有化
    PRIVATE,
    // 去跟进
    FOLLOW
}
