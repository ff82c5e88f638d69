package cn.elvenia.secondhandcar.model.result;

/**
 * 关联家信息实体类
 */
public class AssociationInfo {
}
