/*
 * Tree node holding any object. Its children sit in a list and are also chained through sibling
 * links, so callers walk them with getFirstChild and then getNextSibling until it returns null.
 */
package yks.common.list;

import java.util.ArrayList;

public class  ObjectNode {

  private Object  object;
  private ObjectNode  Sibling;
  private ArrayList<ObjectNode> child;

  public ObjectNode(Object obj) {
    this.object = obj;
    this.Sibling = null;
    this.child = null;
  }

  public Object getObject(){
    return  this.object;
  }

  public ObjectNode addChild(Object obj){
    if(this.child == null)
      this.child = new ArrayList<ObjectNode>();
    ObjectNode  newNode = new ObjectNode(obj);
    child.add(newNode);
    int num = child.size();
    // The previous last child is linked to the new one, which keeps the chain in insertion order.
    if(num > 1){
      ObjectNode  sibling = this.child.get(num - 2);
      sibling.setSibling(newNode);
    }
    return  newNode;
  }

  private void setSibling(ObjectNode node){
    this.Sibling = node;
  }

  public int  getLength(){
    if(this.child == null)
      return  0;
    return  this.child.size();
  }

  public ObjectNode getFirstChild(){
    if(this.child == null)
      return  null;
    return  this.child.get(0);
  }

  public ObjectNode getNextSibling(){
    return  this.Sibling;
  }

  /**
   * True once any child has been added, since the list is created lazily and is never removed.
   */
  public boolean  hasChild(){
    return  (this.child != null);
  }

}
