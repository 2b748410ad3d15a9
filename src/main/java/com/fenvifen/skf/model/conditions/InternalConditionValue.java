/*
 * Represents one selectable option: its name and description, its data, and a link to the choice
 * holder shared by its condition. Building it with chosen set to true, or calling choose(), points
 * that holder at this option, replacing the earlier selection; with a null holder, both do
 * nothing.
 */
package com.fenvifen.skf.model.conditions;

class InternalConditionValue implements ConditionValue {
    boolean chosen;
    ConditionValue.Info info;
    Data data;
    InternalConditionValueChoice choice;

    InternalConditionValue(ConditionValue.Info info, Data data, InternalConditionValueChoice choice, boolean chosen) {
        this.info = info;
        this.data = data;
        this.choice = choice;
        if (this.choice != null && chosen)
            this.choice.value = this;
    }

    InternalConditionValue(Info info, Data data, InternalConditionValueChoice choice) {
        this(info, data, choice, false);
    }

    InternalConditionValue() {
    }

    public ConditionValue.Info getInfo() {
        return info;
    }

    public Data getData() {
        return data;
    }

    public void choose() {
        if (choice != null)
            choice.value = this;
    }

    static class Info implements ConditionValue.Info {
        String name;
        String desc;

        Info() {
        }

        Info(String name, String desc) {
            this.name = name;
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }

}
