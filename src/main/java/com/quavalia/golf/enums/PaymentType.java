/*
 * Defines three payment types, each with a display name and a numeric id. getTypeName(int) scans
 * the constants for a matching id and returns that constant's name. An id with no match, such as 0
 * or 4, returns null.
 */
package com.quavalia.golf.enums;

/**
 * 支付类型
 */
public enum PaymentType {
	
	      PAYMENT1("全额付款",1),
	      PAYMENT2("部分付款",2),
	      PAYMENT3("球场现付",3);
	      
	      // 成员变量
	      private String typeName;
	      private int typeId;
	      // 私有构造方法
	      private PaymentType(String tName, int tId) {
	            this.typeName = tName;
	            this.typeId = tId;
	      }
	      public static String getTypeName(int typeId){
	    	  for(PaymentType type:values()){
	    		  if(typeId==type.getTypeId()){
	    			  return type.getTypeName();
	    		  }else{
	    			  continue;
	    		  }
	    	  }
	    	  return null;
	      }
		public String getTypeName() {
			return typeName;
		}
		/**
		 * The setters change the shared enum constant, so a later getTypeName lookup sees the new
		 * values.
		 */
		public void setTypeName(String typeName) {
			this.typeName = typeName;
		}
		public int getTypeId() {
			return typeId;
		}
		public void setTypeId(int typeId) {
			this.typeId = typeId;
		}  
}
