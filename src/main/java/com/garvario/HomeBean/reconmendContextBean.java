package com.garvario.HomeBean;

//--------- 推荐内容数据实体类（ReconmendAdapter 只声明了这个类型的字段） ------
public class reconmendContextBean {
}
