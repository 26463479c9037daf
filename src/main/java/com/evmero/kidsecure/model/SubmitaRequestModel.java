/*
 * Bundles four String values for a submitted request: kid id, parent id, a title and a
 * description. It is a Serializable bean marked @Keep with no checks, so empty or null values pass
 * through unchanged.
 */
package com.evmero.kidsecure.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class SubmitaRequestModel  implements Serializable {

    private String kid_id,parent_id,title,description;

    public String getKid_id() {
        return kid_id;
    }

    public void setKid_id(String kid_id) {
        this.kid_id = kid_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
