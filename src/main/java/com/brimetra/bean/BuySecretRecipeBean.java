/*
 * Holds one recipe's id, name, type and price as Strings, and is Serializable so the whole object
 * can go through Java serialization. Without a serialVersionUID, changing its fields changes the
 * computed one and older serialized copies no longer load.
 */
package com.brimetra.bean;

import java.io.Serializable;

public class BuySecretRecipeBean implements Serializable {
    private String recipe_id;
    private String recipe_name;
    private String recipe_type;
    private String recipe_price;

    public String getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(String recipe_id) {
        this.recipe_id = recipe_id;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getRecipe_type() {
        return recipe_type;
    }

    public void setRecipe_type(String recipe_type) {
        this.recipe_type = recipe_type;
    }

    public String getRecipe_price() {
        return recipe_price;
    }

    public void setRecipe_price(String recipe_price) {
        this.recipe_price = recipe_price;
    }
}
