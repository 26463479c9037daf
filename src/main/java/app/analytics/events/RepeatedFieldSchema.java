/*
 * List field strategy that reads and writes the MessageList at a field offset through
 * UnsafeAccess. It either freezes that list or merges another message's list into it.
 */
package app.analytics.events;

// List Schema
public final class RepeatedFieldSchema extends FieldSchemaBase {

	@Override
	public final void makeImmutable(Object message,
									long offset) {
		((MessageList) UnsafeAccess.getObject(message, offset)).makeImmutable();
	}

	@Override
	public final <L> void mergeList(Object target,
									Object source,
									long offset) {
		MessageList targetList = (MessageList) UnsafeAccess.getObject(target, offset);
		MessageList sourceList = (MessageList) UnsafeAccess.getObject(source, offset);
		int targetSize = targetList.size();
		int sourceSize = sourceList.size();
		// When both lists are non-empty, a frozen target is first copied with room for both, e.g.
		// 3 + 2 = 5, and then the source elements are appended.
		if (targetSize > 0 && sourceSize > 0) {
			if (!targetList.isModifiable()) {
				targetList = targetList.mutableCopyWithCapacity(targetSize + sourceSize);
			}
			targetList.addAll(sourceList);
		}
		// An empty target is replaced by the source list object itself, not a copy. An empty
		// source leaves the target as it was.
		if (targetSize <= 0) {
			targetList = sourceList;
		}
		// The result is always written back, because the copy or the replacement may be a
		// different list object from the one read.
		UnsafeAccess.putObject(target, offset, targetList);
	}
}
