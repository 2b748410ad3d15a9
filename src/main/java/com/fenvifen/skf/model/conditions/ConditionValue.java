/*
 * Declares a selectable condition value that exposes its descriptive info, its data and a choose
 * action.
 */
package com.fenvifen.skf.model.conditions;

public interface ConditionValue {

    interface Data { }

    /** Static info about a condition value       */
    public interface Info {
	public String  getName();
	public String  getDesc();
    }


    public  void choose();
    
    public Data getData();

    public Info getInfo();
}
